package app.toast.model;

/**
 * Latitude and longitude are boxed so null can mean "not set"; both start null.
 */
public final class Size2 {
  public Double latitude;
  public Double longitude;

  public Size2() {
    this.latitude = null;
    this.longitude = null;
  }
}
