package com.valretec.jianyu.valretec.Application;

import com.facebook.soloader.SoLoader;

/** The host's part under Robolectric: Fresco's SoLoader can't find native libraries on the JVM. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
