// Stand-in for the RecyclerViewHelper library, which no registry serves: the row side of
// drag and swipe.
package github.nisrulz.recyclerviewhelper;

public interface RVHViewHolder {

    void onItemSelected(int actionstate);

    void onItemClear();
}
