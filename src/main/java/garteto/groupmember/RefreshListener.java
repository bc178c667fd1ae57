/*
 * Single no-argument callback; PreviewFragment's onRefresh starts group creation.
 */
package garteto.groupmember;

public interface RefreshListener {

    void onRefresh();

}
