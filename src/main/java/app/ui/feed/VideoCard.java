/*
 * Plain holder for a card's type, text and numeric value. of sets value to 0, and withValue makes
 * a type 2 card with null text.
 */
package app.ui.feed;

public class VideoCard {
    public int type;
    public String text;
    public int value;

    public VideoCard(int type, String text, int value) {
        this.type = type;
        this.text = text;
        this.value = value;
    }

    public static VideoCard of(int type, String text) {
        return new VideoCard(type, text, 0);
    }

    public static VideoCard withValue(int value) {
        return new VideoCard(2, null, value);
    }
}
