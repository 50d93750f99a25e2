package com.google.firebase.d;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class b_2 implements g {
    private final String a;
    private final d b;

    b_2(Set<e> entries, d b) {
        // The entries given here are joined once; each call to a() below only adds whatever set b
        // returns at that moment.
        this.a = a(entries);
        this.b = b;
    }

    static g access$700(com.google.firebase.components.e container) {
        return new b_2(container.b(e.class), d.b());
    }

    // Joins each entry's two parts with '/' and separates the entries with spaces.
    private static String a(Set<e> entries) {
        StringBuilder builder = new StringBuilder();
        Iterator<e> iterator = entries.iterator();
        while (iterator.hasNext()) {
            e entry = iterator.next();
            builder.append(entry.a());
            builder.append('/');
            builder.append(entry.b());
            // A space goes only between entries, so an empty set gives an empty string and the
            // result never ends in a space.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public static com.google.firebase.components.b_2<g> b() {
        return com.google.firebase.components.b_2.a(g.class).a(n.c(e.class)).a(c_2.a()).c();
    }

    @Override
    public String a() {
        // When b has nothing extra, the fixed string is returned alone, so no stray trailing space
        // is added.
        if (b.a().isEmpty()) {
            return a;
        }
        return a + ' ' + a(b.a());
    }

}
