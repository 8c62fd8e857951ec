/*
 * Hosts the three tab pages in one container. All three are added and hidden once, and the first
 * is shown. Each change of the checked tab hides every page and then shows the page whose index
 * matches the checked button's position in the RadioGroup.
 */
package noval.reader.lfive.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import noval.reader.lfive.R;
import noval.reader.lfive.fragment.ArticleFrament;
import noval.reader.lfive.fragment.CatFrament;
import noval.reader.lfive.fragment.StagFrament;

public class MainActivity extends FragmentActivity {
    /**
     * The order matters: page i belongs to the i-th child of R.id.tabs, and index 0
     * (ArticleFrament) is the start page.
     */
    private final Fragment[] pages = {new ArticleFrament(), new CatFrament(), new StagFrament()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            // Every page is added once here, so tab switches only toggle visibility and each page
            // keeps its view.
            transaction.add(R.id.container, page).hide(page);
        }
        transaction.show(pages[0]).commit();
        RadioGroup tabs = findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentTransaction switchTab = getSupportFragmentManager().beginTransaction();
            for (Fragment page : pages) {
                switchTab.hide(page);
            }
            // For example, checking the second radio button gives index 1, which is CatFrament.
            // This needs the group's children to be exactly the buttons, in page order.
            switchTab.show(pages[group.indexOfChild(group.findViewById(checkedId))]).commit();
        });
    }
}
