/*
 * Robolectric tests of tab switching, the home page's database-backed lists, opening a book once
 * the video ad closes, and edge cases of the list and card adapters. Each test gets a freshly set
 * up MainActivity. page finds a tab fragment by its type, and find searches a view tree
 * depth-first for a TextView with exactly the given text. CatFramentTest reuses page to get its
 * fragment.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MainActivity;
import noval.reader.lfive.adapter.NovelAdapter2;
import noval.reader.lfive.adapter.StagAdapter;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.entity.QueEntity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the first attached fragment of that type, and throws an AssertionError naming the
     * class when none is attached.
     */
    static <T> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type);
    }

    /**
     * The view itself is checked before its children. The result is null when no TextView matches,
     * and find(view, "") returns the first empty TextView.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tabsSwitchPages() {
        // After setup only the first page is shown.
        assertTrue(page(activity, ArticleFrament.class).isVisible());
        activity.findViewById(R.id.tab_cat).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(page(activity, CatFrament.class).isVisible());
        // A hidden fragment reports isVisible as false, which shows the switch hid the home page.
        assertFalse(page(activity, ArticleFrament.class).isVisible());
        activity.findViewById(R.id.tab_stag).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(page(activity, StagFrament.class).isVisible());
    }

    @Test
    public void homeShowsBannerRowAndListFromDatabase() {
        ArticleFrament home = page(activity, ArticleFrament.class);
        // The counts come from the bundled book.db: 8 data items behind the banner, 12 in the row,
        // and 75 in the list.
        assertEquals(8, home.banner.getAdapter().getRealCount());
        assertEquals(12, home.list1.getAdapter().getItemCount());
        assertEquals(75, home.list2.getAdapter().getItemCount());
        View view = home.getView();
        // Checking the texts proves the rows were actually bound, not just counted.
        assertNotNull(find(view, "北风记 第14卷"));
        assertNotNull(find(view, "竹林小札第27卷"));
        assertNotNull(find(view, "这是第27卷的示例正文第一段。 第二段:故事在竹林小札继续。"));
    }

    @Test
    public void tapOpensThatBookAfterTheAdAndAnAdCloseWithNoTapOpensNothing() {
        ArticleFrament home = page(activity, ArticleFrament.class);
        // Tapping the list row at position 1 asks for the video ad. AdNetwork here posts the close
        // callback, and idle() runs it, which starts the detail page for that row.
        home.list2.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The detail activity is built from the very Intent that was started, so the DataModel
        // arrives through the "model" extra.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        QMUITopBarLayout topBar = detail.findViewById(R.id.topBar);
        assertEquals("竹林小札第27卷", topBar.getTopBar().getTitle().toString());
        TextView content = detail.findViewById(R.id.content);
        // In legacy mode the HTML paragraphs become text separated by blank lines, and trim
        // removes the trailing newlines.
        assertEquals("竹林小札\n\n这是第27卷的示例正文第一段。\n\n第二段:故事在竹林小札继续。", content.getText().toString().trim());

        // An ad close that no tap preceded must start no activity.
        home.fragmentAdClose();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((View) find(home.getView(), "海边书简第6卷").getParent().getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        intent = shadowOf(activity).getNextStartedActivity();
        // The extra carries the stored title with ">>" still in it. Only the displayed text drops
        // it.
        assertEquals("海边书简>>第6卷", ((DataModel) intent.getSerializableExtra("model")).getTitle());
    }

    @Test
    public void listRowDropsArrowsAndShowsNoTextWithoutParagraphs() {
        RecyclerView list = page(activity, ArticleFrament.class).list2;
        // A single row whose content has a heading but no paragraph. The title loses ">>" and the
        // text view is left empty.
        list.setAdapter(new NovelAdapter2(Collections.singletonList(new DataModel("上>>下", "", "<h3>标题</h3>"))));
        shadowOf(getMainLooper()).idle();
        assertNotNull(find(list, "上下"));
        // Matching "" finds the empty TextView that shows content with no paragraphs.
        assertNotNull(find(list, ""));
    }

    @Test
    public void cardPageStaggersHeightsAndCutsTitles() {
        activity.findViewById(R.id.tab_stag).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = page(activity, StagFrament.class).getView().findViewById(R.id.list);
        StagAdapter adapter = (StagAdapter) list.getAdapter();
        // The que table of the bundled database holds 8 rows.
        assertEquals(8, adapter.getItemCount());
        float density = activity.getResources().getDisplayMetrics().density;
        for (int position = 0; position < 2; position++) {
            View card = list.findViewHolderForAdapterPosition(position).itemView;
            // The first two cards get image heights of 104 dp and 144 dp, converted to pixels; at
            // a density of 1.5 that is 156 px and 216 px. A delta of 1 allows for rounding.
            assertEquals(Math.round((position == 0 ? 104 : 144) * density), card.findViewById(R.id.img).getLayoutParams().height, 1);
        }
        // A card shows the book title, in 《》, taken from its question.
        assertNotNull(find(list, "《山间札记》"));

        QueEntity noBook = new QueEntity();
        noBook.Question = "没有书名的问题";
        // A question with no 《》 title gives an empty title text, not an error.
        adapter.setList(Collections.singletonList(noBook));
        shadowOf(getMainLooper()).idle();
        assertNotNull(find(list, ""));
    }
}
