package com.calneza.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calneza.player.UI.Activities.Main;
import com.google.android.material.textfield.TextInputEditText;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTry {
    @Test
    public void run() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> { byte[] b = "{\"\":\"Alpha\"}".getBytes(StandardCharsets.UTF_8); ex.sendResponseHeaders(200, b.length); try (OutputStream o = ex.getResponseBody()) { o.write(b); } });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.calneza.player", "com.calneza.player.UI.Activities.Splash");
        Activity a = null;
        for (int i = 0; i < 4 && intent != null; i++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            a = Robolectric.buildActivity(cls, intent).setup().get();
            for (int k = 0; k < 50; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
            System.out.println("== " + cls.getSimpleName());
            if (cls.getSimpleName().equals("AddLink")) {
                ((TextInputEditText) a.findViewById(R.attr.link_input)).setText(url);
                a.findViewById(R.attr.link_submit).performClick();
                for (int k = 0; k < 100; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
            }
            intent = shadowOf(a).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) intent = shadowOf(a).getNextStartedActivity();
            if (a instanceof Main) break;
        }
        Main main = (Main) a;
        new File("target/screens").mkdirs();
        for (int t = 0; t < 5; t++) {
            main.tabLayout.getTabAt(t).view.performClick();
            for (int k = 0; k < 60; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
            View root = main.getWindow().getDecorView();
            StringBuilder sb = new StringBuilder(); collect(root, sb);
            System.out.println("== tab " + t + ":\n" + sb);
            Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bm));
            try (FileOutputStream out = new FileOutputStream("target/screens/tab-" + t + ".png")) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
        }
        server.stop(0);
    }
    static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
