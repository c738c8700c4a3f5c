/*
 * A data holder filled by Gson from the JSON asset that UtilHT.getRemoteConfigCaldaNex parses; it
 * has getters only and no setters.
 */
package br.com.caldanex.Objects;

/** Settings read from assets/remote_config.json. */
public class RemoteConfigCaldaNex {
    /**
     * Gson matches fields to JSON keys by name, so renaming a field stops its key from being read,
     * and a key missing from the JSON leaves its getter returning null.
     */
    private String caldanex_url_facebook;
    private String caldanex_url_terms;
    private String caldanex_url_website;
    private String default_userprofile_image;
    private String caldanex_youtube_api_key;

    public String getCaldanex_url_facebook() {
        return caldanex_url_facebook;
    }

    public String getCaldanex_url_terms() {
        return caldanex_url_terms;
    }

    public String getCaldanex_url_website() {
        return caldanex_url_website;
    }

    public String getDefault_userprofile_image() {
        return default_userprofile_image;
    }

    public String getCaldanex_youtube_api_key() {
        return caldanex_youtube_api_key;
    }
}
