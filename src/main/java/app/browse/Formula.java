/*
 * Carries a formula's id, its string-resource key and its "1"/"0" favorite flag, and ignores the
 * parent argument. Equality compares ids only, so list lookups match by id.
 */
package app.browse;

import java.io.Serializable;

public class Formula implements Serializable {
    public int id;
    public String stringKey;
    public String favorite;

    public Formula(int id, int parent, String stringKey, String favorite) {
        this.id = id;
        this.stringKey = stringKey;
        this.favorite = favorite;
    }

    @Override
    public boolean equals(Object other) {
        return (this.id == ((Formula) other).id);
    }
}
