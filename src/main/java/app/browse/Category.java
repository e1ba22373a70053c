/*
 * Plain holder pairing a category's database id with its resource-name key.
 */
package app.browse;

public class Category {
    public int id;
    public String name;


    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
