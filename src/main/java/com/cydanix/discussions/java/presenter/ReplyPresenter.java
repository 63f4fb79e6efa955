/*
 * Carries the content of a post being written; being Serializable, it can travel as an Intent
 * extra to DiscussionsReplyActivity.
 */
package com.cydanix.discussions.java.presenter;

import java.io.Serializable;

public class ReplyPresenter {

    public static class EditablePostContent implements Serializable {
        // The text is the one value kept.
        private final String text;

        public EditablePostContent(String title, String linkUrl, String text, String imagePath, String categoryId) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
