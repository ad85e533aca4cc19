/*
 * Holds update settings: a message, a path, a forced version number and a latest version number,
 * each read through its getter.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class UpdateModel implements Serializable {

    @com.google.gson.annotations.SerializedName("content")
    private String content;

    @com.google.gson.annotations.SerializedName("path")
    private String path;

    /**
     * Both version numbers are plain ints; a missing key leaves 0.
     */
    @com.google.gson.annotations.SerializedName("force_version")
    private int forceVersion;

    @com.google.gson.annotations.SerializedName("latest_version")
    private int latestVersion;

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    /**
     * Wraps the two int versions in quotes as if they were strings; this affects only the printed
     * text, not parsing.
     */
    @Override
    public String toString() {
        return "UpdateModel{" +
                "content='" + content + '\'' +
                ", path='" + path + '\'' +
                ", forceVersion='" + forceVersion + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                '}';
    }
}
