/*
 * Builds a user-agent string from library name and version pairs. component() registers a factory
 * that depends on every LibraryVersion in the container, and fromContainer hands that set and the
 * global registrar to the constructor. The constructor joins the set once, while getUserAgent
 * appends whatever the registrar holds at the moment it is called.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    /**
     * Fixed at construction; for example, entries a 1.0 and b 2.1 give "a/1.0 b/2.1", in the set's
     * iteration order.
     */
    private final String javaSDKVersionUserAgent;
    private final GlobalLibraryVersionRegistrar gamesSDKRegistrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> entries, GlobalLibraryVersionRegistrar registrar) {
        // The entries given here are joined once; each call to getUserAgent() below only adds whatever set gamesSDKRegistrar
        // returns at that moment.
        this.javaSDKVersionUserAgent = toUserAgent(entries);
        this.gamesSDKRegistrar = registrar;
    }

    static UserAgentPublisher fromContainer(com.google.firebase.components.ComponentContainer container) {
        // setOf returns every LibraryVersion the container knows, which component() declares as a
        // dependency.
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    // Joins each entry's two parts with '/' and separates the entries with spaces.
    private static String toUserAgent(Set<LibraryVersion> entries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = entries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion entry = iterator.next();
            builder.append(entry.getLibraryName());
            builder.append('/');
            builder.append(entry.getVersion());
            // A space goes only between entries, so an empty set gives an empty string and the
            // result never ends in a space.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public static com.google.firebase.components.Component<UserAgentPublisher> component() {
        // Declaring the set dependency is what lets container.setOf in fromContainer return the
        // LibraryVersion entries; the factory builds a new publisher from them.
        return com.google.firebase.components.Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class)).factory(c -> fromContainer(c)).build();
    }

    @Override
    public String getUserAgent() {
        // When gamesSDKRegistrar has nothing extra, the fixed string is returned alone, so no stray trailing space
        // is added.
        if (gamesSDKRegistrar.getRegisteredVersions().isEmpty()) {
            return javaSDKVersionUserAgent;
        }
        // Example: a fixed part "a/1.0" with a registered g 3 gives "a/1.0 g/3".
        return javaSDKVersionUserAgent + ' ' + toUserAgent(gamesSDKRegistrar.getRegisteredVersions());
    }

}
