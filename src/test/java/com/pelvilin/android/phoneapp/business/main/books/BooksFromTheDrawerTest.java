/*
 * Checks the books reached from MainActivity's drawer against a stub backend started once for the
 * class, with a user signed up before every test. It covers the word book's three pages and moving
 * words between them, the syntax book's pages and an item's exercises, and the phonetic list and a
 * symbol's detail with its sound. It also covers a syntax detail opened without an item. The
 * helpers turn a book screen into plain strings: pages() orders the page fragments' views and
 * row() builds a list row from the adapter. rows() renders each row as an optional letter heading,
 * the word and its meaning, so whole pages compare as lists.
 */
package com.pelvilin.android.phoneapp.business.main.books;

import static com.pelvilin.android.phoneapp.business.main.books.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.business.main.activities.PhoneticActivity;
import com.pelvilin.android.phoneapp.business.main.activities.PhoneticDetailActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SyntaxBookActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SyntaxBookDetailActivity;
import com.pelvilin.android.phoneapp.business.main.activities.WordsBookActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BooksFromTheDrawerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void signUp() {
        // Runs before each test, so every test starts with a signed-up user.
        SignedInUser.signUp(server, "1390001");
    }

    /** Opens the home screen and taps the drawer's entry at the given list position. */
    private static Intent fromDrawer(int position) {
        // Each call builds a new MainActivity and clicks the drawer list with no item view, using
        // the position as the id too; it returns the intent that click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.navigation_list_view);
        menu.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The page fragments of a book screen, in the order of their "type" argument / page. */
    private static List<View> pages(FragmentActivity activity) {
        // Sized for the word book's three pages; the syntax book fills two of them.
        View[] pages = new View[3];
        int i = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment's "type" argument names its page; a fragment without one takes its place
            // in the manager's list instead. For example, fragments typed 2, 0, 1 give pages in
            // the order type 0, type 1, type 2.
            int type = fragment.getArguments() != null && fragment.getArguments().containsKey("type")
                    ? fragment.getArguments().getInt("type") : i;
            pages[type] = fragment.getView();
            i++;
        }
        // Only the first i slots are returned, i being the fragment count, so types must run from
        // 0 to count minus 1 with at most three fragments. A fragment without a view yet leaves
        // its page null.
        return new ArrayList<>(Arrays.asList(pages).subList(0, i));
    }

    private static View row(View page, int position) {
        ListView list = page.findViewById(R.id.lv_words);
        ListAdapter adapter = list.getAdapter();
        // Builds the row fresh through the adapter with a null convertView instead of reading the
        // one on screen, and returns null past the adapter's count.
        return position < adapter.getCount() ? adapter.getView(position, null, list) : null;
    }

    /** What a page's rows show: the word and its meaning, with the letter heading where one shows. */
    private static List<String> rows(View page) {
        List<String> shown = new ArrayList<>();
        ListView list = page.findViewById(R.id.lv_words);
        // A hidden list counts as a page with no rows, so it compares equal to an empty list.
        if (list.getVisibility() != View.VISIBLE) {
            return shown;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(page, i);
            TextView alpha = row.findViewById(R.id.tv_first_alpha);
            // A visible letter comes first, as in "L library = n. 图书馆"; a row whose letter is
            // hidden starts at the word.
            String heading = alpha.getVisibility() == View.VISIBLE ? alpha.getText() + " " : "";
            shown.add(heading + text(row, R.id.tv_word_name) + " = " + text(row, R.id.tv_word_meaning));
        }
        return shown;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theWordBookListsTheWordsUnderTheirLettersAndMovesOneToTheGraspedList() {
        Intent next = fromDrawer(1);
        assertEquals(WordsBookActivity.class.getName(), next.getComponent().getClassName());
        WordsBookActivity book = Robolectric.buildActivity(WordsBookActivity.class, next).setup().get();
        // pages() is called again on every check, as the fragments and their views are awaited
        // rather than assumed ready.
        waitFor("the three lists", () -> pages(book).size() == 3 && rows(pages(book).get(2)).size() == 2
                && rows(pages(book).get(0)).size() == 2 && rows(pages(book).get(1)).size() == 2);

        // These page views are held from here on, and the later waits read them again, so the
        // tests rely on the pages updating in place after a move.
        List<View> pages = pages(book);
        assertEquals(Arrays.asList("L library = n. 图书馆", "W weather = n. 天气"), rows(pages.get(0)));
        assertEquals(Arrays.asList("B banana = n. 香蕉", "W window = n. 窗户"), rows(pages.get(1)));
        assertEquals(Arrays.asList("A apple = n. 苹果", "G garden = n. 花园"), rows(pages.get(2)));
        // tv_error_book shows page 0's count, here 2, and drops to 1 after the move below.
        assertEquals("2", text(book, R.id.tv_error_book));

        // Moving with nothing ticked is refused on the spot.
        book.findViewById(R.id.titlebar_right_tv).performClick();
        // The title bar's right button, pressed just before, comes first in both word-book tests,
        // ahead of any ticking or moving.
        book.findViewById(R.id.tv_move_to_has_grasped).performClick();
        assertEquals("选择移动的单词个数为0，请选择单词后再移动", SignedInUser.toastText());

        // Tick "weather" in the error book and move it to the grasped words.
        row(pages.get(0), 1).findViewById(R.id.ll_content).performClick();
        // The tick was made on a row the adapter built afresh, not the one on screen; it still
        // counts, as the dialog and the move show.
        book.findViewById(R.id.tv_move_to_has_grasped).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确定移至已掌握", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_title));
        // Pressing tv_cancel on this dialog is what carries out the move, as the wait below shows.
        confirm.findViewById(R.id.tv_cancel).performClick();
        waitFor("the moved word", () -> rows(pages.get(2)).size() == 3 && rows(pages.get(0)).size() == 1);

        assertEquals(Arrays.asList("L library = n. 图书馆"), rows(pages.get(0)));
        assertEquals(Arrays.asList("A apple = n. 苹果", "G garden = n. 花园", "W weather = n. 天气"), rows(pages.get(2)));
        assertEquals("1", text(book, R.id.tv_error_book));
        assertEquals("3", text(book, R.id.tv_grasped_book));
    }

    @Test
    public void theSyntaxBookOpensAnItemsExercises() {
        // Drawer position 2 is the syntax book, just as position 1 is the word book.
        Intent next = fromDrawer(2);
        assertEquals(SyntaxBookActivity.class.getName(), next.getComponent().getClassName());
        SyntaxBookActivity book = Robolectric.buildActivity(SyntaxBookActivity.class, next).setup().get();
        waitFor("both lists", () -> pages(book).size() == 2 && rows(pages(book).get(0)).size() == 2
                && rows(pages(book).get(1)).size() == 1);

        List<View> pages = pages(book);
        assertEquals(Arrays.asList("C Can you help me ...? = 你能帮我……吗？", "I I would like to ... = 我想要……"),
                rows(pages.get(0)));
        assertEquals(Arrays.asList("T There is / There are ... = 有……"), rows(pages.get(1)));
        assertEquals("2", text(book, R.id.tv_grasped_book));
        // The two counters match the row counts: 2 on page 0 and 1 on page 1.
        assertEquals("1", text(book, R.id.tv_ungrasped_book));

        row(pages.get(1), 0).findViewById(R.id.ll_content).performClick();
        Intent detailIntent = shadowOf(book).getNextStartedActivity();
        assertEquals(SyntaxBookDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        SyntaxBookDetailActivity detail = Robolectric.buildActivity(SyntaxBookDetailActivity.class, detailIntent).setup().get();
        // The count line only starts with its prefix once the exercises have loaded.
        waitFor("the exercises", () -> text(detail, R.id.tv_sum_syntaxs).startsWith("共有"));

        assertEquals("共有3个句法练习", text(detail, R.id.tv_sum_syntaxs));
        RecyclerView list = detail.findViewById(R.id.rl_syntax_detail);
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read; all three exercises are among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i), R.id.tv_sentence_syntax_detail) + " = "
                    + text(list.getChildAt(i), R.id.tv_chinese_syntax_deatail));
        }
        assertEquals(Arrays.asList("There is a cat under the table. = 桌子下面有一只猫。",
                "There are three books on my desk. = 我的书桌上有三本书。",
                "There is a small shop near the school. = 学校附近有一家小商店。"), shown);
    }

    /** PhoneticActivity: the drawer's list (MenuItemAdapter) has no phonetics entry, so it is opened as the manifest joins it. */
    @Test
    public void thePhoneticListOpensASymbolsDetail() {
        PhoneticActivity list = Robolectric.buildActivity(PhoneticActivity.class).setup().get();
        RecyclerView symbols = list.findViewById(R.id.rv_phonetic);
        // Both the adapter and a first child must exist before the rows are read.
        waitFor("the symbols", () -> symbols.getAdapter() != null && symbols.getChildCount() > 0);

        View first = symbols.getChildAt(0);
        assertEquals("Vowels", text(first, R.id.tv_phonetic_type));
        assertEquals("/iː/", text(first, R.id.tv_phonetic_name));
        assertEquals("未学习", text(first, R.id.tv_phonetic_graspped));
        // There are nine symbols in all, though only laid-out children are checked one by one.
        assertEquals(9, symbols.getAdapter().getItemCount());
        View fourth = symbols.getChildAt(3);
        assertEquals("Diphthongs", text(fourth, R.id.tv_phonetic_type));
        // The type heading shows on child 0 and child 3, where Vowels and Diphthongs start, and is
        // hidden on child 1.
        assertEquals(View.GONE, symbols.getChildAt(1).findViewById(R.id.tv_phonetic_type).getVisibility());

        fourth.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PhoneticDetailActivity.class.getName(), next.getComponent().getClassName());
        PhoneticDetailActivity detail = Robolectric.buildActivity(PhoneticDetailActivity.class, next).setup().get();
        assertEquals("/eɪ/", text(detail, R.id.tv_soundmark_phonetic_detail));
        assertEquals("双元音，由 /e/ 滑向 /ɪ/，如 day、name。", text(detail, R.id.tv_meaning_phonetic_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pronounce_phonetic_detail).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_player_view_phonetic_detail).getVisibility());

        // The example's sound plays; a second tap stops it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/phonetic-201.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The URL registered just above gives the shadow media player a 1000 ms sound with no
        // preparation delay, so the tap can prepare and play it.
        detail.findViewById(R.id.ll_pronounce_phonetic_detail).performClick();
        waitFor("the sound to play", MediaUtils::isPlaying);
        detail.findViewById(R.id.ll_pronounce_phonetic_detail).performClick();
        // There is no wait after the second tap: the stop is expected at once.
        assertFalse(MediaUtils.isPlaying());
    }

    @Test
    public void aGraspedWordGoesBackToTheNewWordsAndAnUnknownSyntaxItemIsReported() {
        // Built without an intent, unlike the first test's drawer route; the same three pages
        // load.
        WordsBookActivity book = Robolectric.buildActivity(WordsBookActivity.class).setup().get();
        waitFor("the grasped words", () -> pages(book).size() == 3 && rows(pages(book).get(2)).size() == 2
                && rows(pages(book).get(1)).size() == 2);
        ViewPager pager = book.findViewById(R.id.vp_wordsBook);
        // Turning to page 2 first makes the move button offer the new-words book, as the next
        // check shows.
        pager.setCurrentItem(2);
        book.findViewById(R.id.titlebar_right_tv).performClick();
        List<View> pages = pages(book);
        row(pages.get(2), 0).findViewById(R.id.ll_content).performClick();
        assertEquals("移至" + book.getString(R.string.strange_book), text(book, R.id.tv_move_to_has_grasped));
        book.findViewById(R.id.tv_move_to_has_grasped).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确定移至生词本", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_title));
        confirm.findViewById(R.id.tv_cancel).performClick();
        waitFor("the moved word", () -> rows(pages.get(1)).size() == 3);
        assertEquals(Arrays.asList("A apple = n. 苹果", "B banana = n. 香蕉", "W window = n. 窗户"), rows(pages.get(1)));
        // garden stays behind, while apple joins banana and window on page 1 in alphabetical
        // order.
        assertEquals(Arrays.asList("G garden = n. 花园"), rows(pages.get(2)));

        // A syntax detail asked for without an item: the server's refusal is shown, no exercises.
        SyntaxBookDetailActivity detail = Robolectric.buildActivity(SyntaxBookDetailActivity.class).setup().get();
        // The refusal names item 0, the id the detail asks for when none is given.
        waitFor("the refusal", () -> "No such syntax item in the syntax book: 0".equals(SignedInUser.toastText()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_syntax_detail).getVisibility());
    }
}
