/*
 * Holds one translation history entry as written to Firebase: the sentence, its animation, a
 * favourite flag and the orderFavouriteDateDesc string used for sorting and the size limit. Its
 * getters define the stored keys that FirebaseQuerys reads back by name.
 */
package br.com.caldanex.Objects;

import android.util.Log;

import br.com.caldanex.Utilities.UtilHT;

public class HistoryData {
    /**
     * Strings default to empty rather than null, so an object built with the empty constructor
     * still serialises every key.
     */
    private String sentence = "", animation = "", orderFavouriteDateDesc = "";
    private boolean favourite = false;

    public HistoryData() {
    }

    /**
     * sentence and animation must be non-null. The sentence is lowercased and trimmed so duplicate
     * checks match regardless of case or surrounding spaces. The order value is stamped here and
     * stays "" if UtilHT throws.
     */
    public HistoryData(String sentence, String animation, boolean fav) {
        this.sentence = sentence.toLowerCase().trim();
        this.animation = animation.trim();
        this.favourite = fav;

        try {
            orderFavouriteDateDesc = UtilHT.getSentenceOrderedDesc();
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    public String getAnimation() {
        return animation;
    }

    public String getOrderFavouriteDateDesc() {
        return orderFavouriteDateDesc;
    }

    public String getSentence() {
        return sentence;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setOrderFavouriteDateDesc(String orderFavouriteDateDesc) {
        this.orderFavouriteDateDesc = orderFavouriteDateDesc;
    }

    /**
     * Lowercases but, unlike the constructor, does not trim; a null argument throws.
     */
    public void setSentence(String sentence) {
        this.sentence = sentence.toLowerCase();
    }
}
