package app.toast.model;

/**
 * Width and height are boxed so null can mean "not set"; both start null.
 */
public final class Size2 {
  public Double width;
  public Double height;

  public Size2() {
    this.width = null;
    this.height = null;
  }
}
