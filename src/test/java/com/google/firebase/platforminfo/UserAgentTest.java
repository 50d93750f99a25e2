/*
 * Checks that the publisher built by the component's factory joins two sources: the LibraryVersion
 * set taken from the container, then the versions in the global registrar. Each entry appears as
 * name/version, separated by spaces.
 */
package com.google.firebase.platforminfo;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

/** The user-agent component joins each library's name/version, separated by spaces. */
public class UserAgentTest {
    @Test
    public void joinsLibrariesThenRegisteredOnes() {
        // A LinkedHashSet keeps insertion order, so a/1 comes before b/2.
        Set<LibraryVersion> libs = new LinkedHashSet<>(Arrays.asList(
                LibraryVersion.create("a", "1"), LibraryVersion.create("b", "2")));
        // Only setOf answers; every other lookup gives null.
        ComponentContainer container = new ComponentContainer() {
            public <T> T get(Class<T> c) { return null; }
            public <T> Provider<T> getProvider(Class<T> c) { return null; }
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> c) { return (Set<T>) libs; }
            public <T> Provider<Set<T>> setOfProvider(Class<T> c) { return null; }
        };
        UserAgentPublisher publisher = DefaultUserAgentPublisher.component().getFactory().create(container);
        assertEquals("a/1 b/2", publisher.getUserAgent());
        // Registered after the publisher exists and still included, so the registrar is read on
        // each call. The registrar is process-wide, so c/3 stays for later tests.
        GlobalLibraryVersionRegistrar.getInstance().registerVersion("c", "3");
        assertEquals("a/1 b/2 c/3", publisher.getUserAgent());
    }
}
