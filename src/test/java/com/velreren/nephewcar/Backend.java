package com.velreren.nephewcar;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.NephewCarServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in on this machine at the app's base_url (port 8080), started once for all
 * tests, and what a test does to it from outside the app: log in, publish, dispatch, pay.
 */
public final class Backend {
    public static final NephewCarServer SERVER = new NephewCarServer(8080);
    private static int phones;

    static {
        SERVER.start();
    }

    /** Form POST to the stand-in; key, value, key, value ... */
    public static String post(String path, Object... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    public static JsonObject json(String path, Object... kv) throws Exception {
        return new JsonParser().parse(post(path, kv)).getAsJsonObject();
    }

    /** A new passenger, logged in as LoginActivity would leave it: its id stored under "passengerId". */
    public static String newPassenger() throws Exception {
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L + (phones++));
        post("rsc/sms/code", "appPhone", phone);
        String id = json("psg/passenger/login", "phone", phone, "code", SERVER.smsCode(phone))
                .getAsJsonObject("data").get("passengerId").getAsString();
        SharedPreferencesUtils.put("passengerId", id);
        return id;
    }

    /** Publishes one trip a day (Shanghai Hongqiao to the Bund, about 17 km) for the stored passenger. */
    public static void publish(String... days) throws Exception {
        Object[] kv = {"passengerId", SharedPreferencesUtils.getString("passengerId"), "origin", "虹桥火车站",
                "originLatitude", 31.1945, "originLongitude", 121.3201, "terminal", "外滩",
                "terminalLatitude", 31.2400, "terminalLongitude", 121.4900, "time", "08:30"};
        Object[] all = new Object[kv.length + days.length * 2];
        System.arraycopy(kv, 0, all, 0, kv.length);
        for (int i = 0; i < days.length; i++) {
            all[kv.length + 2 * i] = "promiseTime";
            all[kv.length + 2 * i + 1] = days[i] + " 08:30";
        }
        post("od/add", all);
    }

    /** Moves an order on as the dispatcher does, times over. */
    public static void dispatch(long orderId, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            post("dispatch/next", "orderId", orderId);
        }
    }

    /**
     * Taps a view, then runs the main looper: ButterKnife's debounced click listener re-arms through
     * a posted runnable, which a test that stops right after a tap would leave unrun for the next.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the step with the stand-in stopped, as when the network is gone, then starts it again. */
    public static void offline(Callable<?> step) throws Exception {
        SERVER.stop();
        try {
            step.call();
        } finally {
            SERVER.start();
        }
    }

    /** Runs the main looper until the condition holds (answers come back from the io threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
