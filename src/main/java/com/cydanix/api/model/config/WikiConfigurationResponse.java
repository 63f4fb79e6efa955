/*
 * Holds a wiki's configuration as Gson builds it from JSON. Having no setters, its private fields
 * are filled by Gson directly; ConfigurationRequest yields it, and ConfigHelper saves it and
 * parses it back.
 */
package com.cydanix.api.model.config;

import com.cydanix.commons.model.WikiData;
import com.cydanix.singlewikia.module.DiscussionsModule;
import com.cydanix.singlewikia.module.HomeModule;

import java.util.ArrayList;
import java.util.List;

public class WikiConfigurationResponse {
    /**
     * Starts non-null, so parsing "{}", ConfigHelper's default, still gives a WikiData with id 0
     * and null strings.
     */
    private WikiData wikiData = new WikiData();
    private String promoImageUrl;
    private HomeModule homeModule;
    /**
     * Null when the JSON lacks it; ConfigHelper.isDiscussionsModuleEnabled reads that null as
     * discussions being off.
     */
    private DiscussionsModule discussionsModule;
    /**
     * Starts empty, so with no urlTabs key BottomBarController loops over nothing and the bar gets
     * no tabs.
     */
    private List<UrlTab> urlTabs = new ArrayList<>();

    public WikiData getWikiData() {
        return wikiData;
    }

    public String getPromoImageUrl() {
        return promoImageUrl;
    }

    public HomeModule getHomeModule() {
        return homeModule;
    }

    public DiscussionsModule getDiscussionsModule() {
        return discussionsModule;
    }

    public List<UrlTab> getUrlTabs() {
        return urlTabs;
    }

    public static class ForumPayload {
        private int siteId;
        private String domain;

        public int getSiteId() {
            return siteId;
        }

        public String getDomain() {
            return domain;
        }
    }

    public static class FeedData {
        private String contentId;

        public String getContentId() {
            return contentId;
        }
    }

    public static class UrlTab {
        private String title;
        private String url;
        private String iconUrl;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
