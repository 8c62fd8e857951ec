/*
 * Shows one book in full. showDetail packs a DataModel into the Intent under the key "model", and
 * onCreate reads it back to fill the top bar title, the cover image and the body, which it parses
 * as HTML.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class ArticleDetailActivity extends FragmentActivity {
    public static void showDetail(Context context, DataModel model) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // The key must match the one showDetail uses. A missing extra gives null, and the title
        // call below would then throw.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        // Stored titles may hold ">>" between the name and the volume. For example, "海边书简>>第6卷"
        // appears in the bar as "海边书简第6卷".
        topBar.setTitle(model.getTitle().replace(">>", ""));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // ic_empty shows while the cover loads. In legacy mode each HTML block element is followed
        // by a blank line in the body text.
        Glide.with(this).load(model.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.content))
                .setText(HtmlCompat.fromHtml(model.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
