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

/**
 * Launcher: the three pages in one container, the tab bar below shows one and hides the others.
 */
public class MainActivity extends FragmentActivity {
    private final Fragment[] pages = {new ArticleFrament(), new CatFrament(), new StagFrament()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            transaction.add(R.id.container, pages[i]);
            if (i > 0) {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentTransaction switchTab = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    switchTab.show(pages[i]);
                } else {
                    switchTab.hide(pages[i]);
                }
            }
            switchTab.commit();
        });
    }
}
