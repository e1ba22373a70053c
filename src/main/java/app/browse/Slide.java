/*
 * Holds a slide's id, title and content and drops the parent argument; equality compares ids only.
 */
package app.browse;

public class Slide {
    public int id;
    public String title, content;

    public Slide(int id, int parent, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    @Override
    public boolean equals(Object other) {
        return (this.id == ((Slide) other).id);
    }
}
