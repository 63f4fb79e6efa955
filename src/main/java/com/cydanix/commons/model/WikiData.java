/*
 * Wiki identity filled by Gson from configuration JSON; an absent id reads 0 and absent strings
 * read null.
 */
package com.cydanix.commons.model;

public class WikiData {
    private int id;
    private String domain;
    private String langCode;

    public int getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getLangCode() {
        return langCode;
    }
}
