package com.elrador.independenceday.photo.frames;

import device.MediaStoreProvider;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;

import server.ContentServer;

/** What a device and the network would give the app: the media store and the content server. */
public class Host {
    /** Registers the media store stand-in for the authority "media". */
    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts the content-server replacement on a free port, with the JVM's proxy pointed at it. */
    public static ContentServer startServer() throws IOException {
        ContentServer server = new ContentServer(new File("stubs/server/data"));
        server.start();
        return server;
    }
}
