package norvaren.beyaz.keyazarlar.data.model;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsContentClass {
    @Expose
    @SerializedName("content")
    private java.lang.String content;
    @Expose
    @SerializedName("leadImageUrl")
    private java.lang.Object leadImageUrl;
    @Expose
    @SerializedName("title")
    private java.lang.String title;
    @Expose
    @SerializedName("url")
    private java.lang.String url;
    @Expose
    @SerializedName("wordCount")
    private java.lang.Integer wordCount;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map rather than a copy, so changes made by the caller change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public java.lang.String getContent() {
        return content;
    }

    public java.lang.Object getLeadImageUrl() {
        return leadImageUrl;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public java.lang.Integer getWordCount() {
        return wordCount;
    }

    /**
     * A repeated name replaces the earlier value. HashMap also accepts a null name.
     */
    public void setAdditionalProperty(java.lang.String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setContent(java.lang.String content) {
        this.content = content;
    }

    public void setLeadImageUrl(java.lang.Object leadImageUrl) {
        this.leadImageUrl = leadImageUrl;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public void setUrl(java.lang.String url) {
        this.url = url;
    }

    public void setWordCount(java.lang.Integer wordCount) {
        this.wordCount = wordCount;
    }
}
