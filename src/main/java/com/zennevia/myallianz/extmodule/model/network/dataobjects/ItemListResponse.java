/*
 * Maps a paged list response in which each item carries a snippet with a title, a description,
 * channel data, thumbnails in five sizes, localized text and tags. Gson fills the nested static
 * classes by reflection from the JSON keys in their annotations. Only the item list, each item's
 * snippet and the snippet title are exposed through getters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse {

    @SerializedName("kind")
    private String kind;
    @SerializedName("etag")
    private String etag;
    /**
     * Page counts sit in this nested object. It has no getter, so the paging totals cannot be read
     * from outside.
     */
    @SerializedName("pageInfo")
    private PageInfo pageInfo;
    /**
     * Null when the key is absent, so callers of getItems should handle null as well as an empty
     * list.
     */
    @SerializedName("items")
    private List<ListItem> items;

    public List<ListItem> getItems() {
        return items;
    }

    /**
     * totalResults and resultsPerPage are primitive ints, so either one stays 0 if its key is
     * missing.
     */
    public static class PageInfo {

        @SerializedName("totalResults")
        private int totalResults;
        @SerializedName("resultsPerPage")
        private int resultsPerPage;
    }

    public static class ListItem {

        @SerializedName("kind")
        private String kind;
        @SerializedName("etag")
        private String etag;
        @SerializedName("id")
        private String id;
        /**
         * Holds the displayable content of an item. getSnippet returns null when the key is
         * absent.
         */
        @SerializedName("snippet")
        private Snippet snippet;

        public Snippet getSnippet() {
            return snippet;
        }

        public static class Snippet {

            @SerializedName("publishedAt")
            private String publishedAt;
            @SerializedName("channelId")
            private String channelId;
            @SerializedName("title")
            private String title;
            @SerializedName("description")
            private String description;
            /**
             * All five sizes are optional, and any size missing from the JSON leaves its field
             * null.
             */
            @SerializedName("thumbnails")
            private Thumbnails thumbnails;
            @SerializedName("channelTitle")
            private String channelTitle;
            @SerializedName("categoryId")
            private String categoryId;
            @SerializedName("liveBroadcastContent")
            private String liveBroadcastContent;
            @SerializedName("localized")
            private LocalizedText localized;
            @SerializedName("tags")
            private List<String> tags;

            public String getTitle() {
                return title;
            }

            public static class Thumbnails {

                /**
                 * The JSON key is "default", which is a Java keyword, so the field needs another
                 * name and the annotation maps it.
                 */
                @SerializedName("default")
                private DefaultThumbnail defaultThumbnail;
                @SerializedName("medium")
                private MediumThumbnail mediumThumbnail;
                @SerializedName("high")
                private HighThumbnail highThumbnail;
                @SerializedName("standard")
                private StandardThumbnail standardThumbnail;
                @SerializedName("maxres")
                private MaxresThumbnail maxresThumbnail;

                /**
                 * Each size class has the same url, width and height shape. Width and height stay
                 * 0 when their keys are missing.
                 */
                public static class DefaultThumbnail {

                    @SerializedName("url")
                    private String url;
                    @SerializedName("width")
                    private int width;
                    @SerializedName("height")
                    private int height;
                }

                public static class MediumThumbnail {

                    @SerializedName("url")
                    private String url;
                    @SerializedName("width")
                    private int width;
                    @SerializedName("height")
                    private int height;
                }

                public static class HighThumbnail {

                    @SerializedName("url")
                    private String url;
                    @SerializedName("width")
                    private int width;
                    @SerializedName("height")
                    private int height;
                }

                public static class StandardThumbnail {

                    @SerializedName("url")
                    private String url;
                    @SerializedName("width")
                    private int width;
                    @SerializedName("height")
                    private int height;
                }

                public static class MaxresThumbnail {

                    @SerializedName("url")
                    private String url;
                    @SerializedName("width")
                    private int width;
                    @SerializedName("height")
                    private int height;
                }
            }

            /**
             * Holds the title and description found under the "localized" key, separate from the
             * snippet's own title and description. getTitle returns the snippet's own title, not
             * this one.
             */
            public static class LocalizedText {

                @SerializedName("title")
                private String title;
                @SerializedName("description")
                private String description;
            }
        }
    }
}
