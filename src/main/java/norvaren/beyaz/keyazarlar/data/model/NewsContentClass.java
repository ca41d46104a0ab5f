/*
 * Holds article content mapped from the keys content, leadImageUrl, title, url and wordCount. A
 * separate map holds extra named values, added through setAdditionalProperty or through the map
 * that getAdditionalProperties returns.
 */
package norvaren.beyaz.keyazarlar.data.model;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsContentClass {
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a String for text, a
     * Double for a number, a map or list for nested data. Use instanceof before casting.
     */
    @Expose
    @SerializedName("leadImageUrl")
    private Object leadImageUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("wordCount")
    private Integer wordCount;
    /**
     * The getter returns this same map instance, so edits made through it change the object
     * directly.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getContent() {
        return content;
    }

    public Object getLeadImageUrl() {
        return leadImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWordCount() {
        return wordCount;
    }

    /**
     * A repeated name replaces its earlier value, and HashMap accepts a null name or value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeadImageUrl(Object leadImageUrl) {
        this.leadImageUrl = leadImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWordCount(Integer wordCount) {
        this.wordCount = wordCount;
    }
}
