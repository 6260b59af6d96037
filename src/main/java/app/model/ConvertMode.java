/*
 * Output conversion modes, each carrying a fixed display label string.
 */
package app.model;

public enum ConvertMode {
   ToString("toString"),
   GsonToString("Gson"),
   BytesToString("String"),
   Base64("Base64"),
   Hex("Hex");

   public final String label;

   private ConvertMode(String label) {
      this.label = label;
   }
}
