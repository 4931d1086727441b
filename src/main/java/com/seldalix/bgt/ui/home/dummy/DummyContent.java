package com.seldalix.bgt.ui.home.dummy;

/**
 * Template item type of ItemFragment's interaction interface.
 */
public class DummyContent {

    public static class DummyItem {
        public final String id;
        public final String content;
        public final String details;

        public DummyItem(String id, String content, String details) {
            this.id = id;
            this.content = content;
            this.details = details;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
