/*
 * Holds one reference to a HomeActivity and nothing else.
 */
package app.home;

public final class HomeRef {
   public final HomeActivity home;

   public HomeRef(HomeActivity home) {
      this.home = home;
   }
}
