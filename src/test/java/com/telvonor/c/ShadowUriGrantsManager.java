package com.telvonor.c;

import android.content.pm.ParceledListSlice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * Completes Robolectric's host: it has no URI-grants service, so
 * ContentResolver.getOutgoingPersistedUriPermissions (which Baidu's stats SDK calls on a thread of
 * its own when ApiUtil asks it for the device id) would throw there and crash the process. Here
 * the service answers as a phone with no persisted URI grants does: an empty list.
 * Registered for every test and run in robolectric.properties.
 */
@Implements(className = "android.app.UriGrantsManager", isInAndroidSdk = false)
public class ShadowUriGrantsManager {
    @Implementation
    protected static Object getService() throws ClassNotFoundException {
        Class<?> service = Class.forName("android.app.IUriGrantsManager");
        return Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getReturnType() == ParceledListSlice.class
                        ? new ParceledListSlice<>(Collections.emptyList()) : null);
    }
}
