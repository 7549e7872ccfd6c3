package app.items;

/**
 * What a navigation drawer builds its entries for. The drawers of this app take no source
 * (null) and list the same entries everywhere.
 */
public interface ItemSource {
}
