// Stand-in for the pull-to-refresh library's direction (refresh.library.SwipyRefreshLayoutDirection);
// no registry serves that package. TOP is a pull down at the top, BOTTOM a pull up at the bottom.
package refresh.library;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
