/*
 * Mutable label holding text, an integer kind, a rank and a checked flag. The constructor sets
 * only text and kind.
 */
package app.label;

public final class Label {
    public String text;
    public int kind = 0;
    public int rank = 0;
    public boolean checked = false;

    public Label(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final String toString() {
        // Every branch, including default, returns text, so kind never changes the printed form.
        switch (kind) {
            case 1:
                return text;
            case 2:
                return text;
            case 3:
                return text;
            case 4:
                return text;
            case 5:
                return text;
            case 6:
                return text;
            default:
                return text;
        }
    }
}
