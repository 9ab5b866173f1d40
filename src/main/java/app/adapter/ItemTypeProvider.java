/*
 * Declares one method through which an implementer reports an integer item type.
 */
package app.adapter;

public interface ItemTypeProvider {
    int getItemType();
}
