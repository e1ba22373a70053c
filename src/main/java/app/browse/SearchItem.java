/*
 * Pairs a string-resource key with its text; two items are equal only when both key and text
 * match.
 */
package app.browse;

public class SearchItem {
    public String key;
    public String text;

    public SearchItem(String key, String text) {
        this.key = key;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        SearchItem that = (SearchItem) other;
        return this.key.equals(that.key) && this.text.equals(that.text);
    }
}
