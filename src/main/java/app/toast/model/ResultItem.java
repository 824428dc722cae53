/*
 * A mutable record of one result entry with public fields and setters. The four text fields start
 * as empty strings, not null. checked is boxed and starts null, count starts at zero and the three
 * flags start false.
 */
package app.toast.model;

public final class ResultItem {
  public String label;
  public String value;
  public String format;
  public int count;
  public String unit;
  public Boolean checked;
  public boolean enabled;
  public boolean visible;
  public boolean selected;

  public final void setLabel(String label) {
    this.label = label;
  }

  public final void setValue(String value) {
    this.value = value;
  }

  public final void setFormat(String format) {
    this.format = format;
  }

  public final void setUnit(String unit) {
    this.unit = unit;
  }

  public ResultItem() {
    this.label = "";
    this.value = "";
    this.format = "";
    this.unit = "";
  }
}
