/*
 * Holds a public, mutable list of ResultItem that starts empty rather than null.
 */
package app.toast.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
  public List<ResultItem> items;

  public ItemList() {
    this.items = new ArrayList<>();
  }
}
