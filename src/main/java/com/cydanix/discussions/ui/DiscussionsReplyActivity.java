/*
 * Reply screen: getCreateThreadWithContentIntent packs site id, domain, origin, source and post
 * content into extras, and onCreate shows the domain as title and the content's text in an
 * editable field.
 */
package com.cydanix.discussions.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.cydanix.discussions.java.presenter.ReplyPresenter;

public class DiscussionsReplyActivity extends AppCompatActivity {
    public static Intent getCreateThreadWithContentIntent(Context context, int siteId, String domain, String origin,
            String source, ReplyPresenter.EditablePostContent content) {
        return new Intent(context, DiscussionsReplyActivity.class)
                .putExtra("siteId", siteId)
                .putExtra("domain", domain)
                .putExtra("origin", origin)
                .putExtra("source", source)
                .putExtra("content", content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("domain"));
        EditText text = new EditText(this);
        // Needs the content extra from getCreateThreadWithContentIntent; without it the cast
        // yields null and getText throws NullPointerException. AppTest's shared "Roses" appears
        // here.
        text.setText(((ReplyPresenter.EditablePostContent) getIntent().getSerializableExtra("content")).getText());
        setContentView(text);
    }
}
