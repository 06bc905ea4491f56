package com.pelvilin.android.phoneapp.business.wholeimitate;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

/** A new user logged in with a course chosen, waiting on the screens, and WAV takes for the speech stand-in. */
final class WholeImitateTestSupport {
    private static int users;

    private WholeImitateTestSupport() {
    }

    /** Registers and logs in a new user through the repositories and picks the first course; keeps the token. */
    static String newUserWithCourse(BackendServer server) {
        String phone = "1390000" + String.format("%04d", ++users);
        String token = TestAccounts.signIn(server, phone);
        AppRepository.getHomeIndexRepository().chooseCourse(token, 1, 1).blockingFirst();
        return token;
    }

    /** Idles the main looper until the condition holds (Rx io() answers on real threads), at most ten seconds. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /** Whether a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One second of 16 kHz mono 16-bit PCM: a 440 Hz tone for toneMs, silence after it. */
    static File wav(File dir, String name, int toneMs) throws IOException {
        int rate = 16000;
        ByteBuffer data = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVE".getBytes());
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            double v = i < rate * toneMs / 1000 ? 0.5 * Math.sin(2 * Math.PI * 440 * i / rate) : 0;
            data.putShort((short) (v * 32767));
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }
}
