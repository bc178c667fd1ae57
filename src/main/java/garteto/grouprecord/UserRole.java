/*
 * Pairs a user id with an int role code, and with no setters both stay fixed after construction.
 */
package garteto.grouprecord;

public class UserRole {

    private Long userId;
    private int role;

    public UserRole(Long userId, int role) {
        this.userId = userId;
        this.role = role;
    }

    public Long getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }

}
