package com.fennolor.chotistory;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

import stubserver.NewsServer;

/**
 * Runs the tests under Robolectric against one news API replacement per test JVM, started on a
 * free port of 127.0.0.1. The app reads its address from the "api.url" property (Config.API_URL).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Retrofit hands its callbacks to the main looper only on a VM that calls itself Dalvik, as
        // the device does; on the plain JVM they would run on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
        StubApi.start();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        // Replies still on their way are let in while this test's app is up, so that none is
        // handled by a screen of this test once the next test has set its app up anew.
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(Ui.class.getName()).getMethod("awaitCalls").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The server and its holder live outside the sandboxes, so every test class shares them.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(StubApi.class)
                .build();
    }

    /** The one server of this JVM. */
    public static class StubApi {
        private static NewsServer server;
        private static int port;

        public static synchronized NewsServer start() {
            if (server == null) {
                server = NewsServer.start(0);
                port = server.port();
                System.setProperty("api.url", server.apiUrl());
            }
            return server;
        }

        /** Stops the server, so that the app meets an unreachable server. */
        public static synchronized void down() {
            server.stop();
        }

        /** Makes the given endpoints answer 500; with none, all work again. */
        public static synchronized void fail(String... endpoints) {
            server.fail(endpoints);
        }

        /** Lets the app's HTTP cache keep the replies, as if fetched an hour ago; false keeps them out again. */
        public static synchronized void cacheable(boolean on) {
            server.cacheable(on);
        }

        /** Starts the server again on the same port, with its seed data. */
        public static synchronized void up() {
            server = NewsServer.start(port);
        }
    }
}
