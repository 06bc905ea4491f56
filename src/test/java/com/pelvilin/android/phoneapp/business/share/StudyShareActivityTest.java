/*
 * Checks that the share screen shows the image file named by its filePath extra and routes each
 * share button to the share listener. A subclass records every onStart and onResult call after the
 * real handler has run, so the test can assert the order of calls per platform. The image is a
 * real PNG in a JUnit temporary folder, which is removed after the test.
 */
package com.pelvilin.android.phoneapp.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyShareActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The share screen as it is, noting what its share listener hears. */
    public static class ListenedStudyShareActivity extends StudyShareActivity {
        /**
         * Filled in call order as "start X" or "result X"; only these two callbacks are recorded.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onStart(SHARE_MEDIA platform) {
            super.onStart(platform);
            heard.add("start " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            super.onResult(platform);
            heard.add("result " + platform);
        }
    }

    @Test
    public void showsTheSavedImageAndSharesItToThePickedPlatform() throws Exception {
        File png = folder.newFile("result-card.png");
        // A 30 by 20 solid-colour bitmap, so the shown size can be matched against the file.
        Bitmap card = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(38, 166, 154));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false on failure, and the stream closes before the activity reads
            // the file.
            assertTrue(card.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenedStudyShareActivity.class)
                .putExtra("filePath", png.getAbsolutePath());

        ListenedStudyShareActivity activity =
                Robolectric.buildActivity(ListenedStudyShareActivity.class, intent).setup().get();

        Drawable shown = ((ImageView) activity.findViewById(R.id.iv_thumbnail)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertNotNull(bitmap);
        // Equal dimensions show that the file was decoded at full size, not sampled down.
        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());

        activity.findViewById(R.id.btn_share_wx).performClick();
        // One tap gives start and then result for that platform, with nothing in between.
        assertEquals("[start WEIXIN, result WEIXIN]", activity.heard.toString());

        activity.findViewById(R.id.btn_share_circle).performClick();
        assertEquals("[start WEIXIN, result WEIXIN, start WEIXIN_CIRCLE, result WEIXIN_CIRCLE]",
                activity.heard.toString());
        // Sharing leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
