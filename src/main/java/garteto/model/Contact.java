package garteto.model;

/**
 * One entry of the contact list: a phone number, with the names the user saved it under, and the
 * messenger account behind it when the number has one (userId and username stay null for a plain
 * phone contact).
 */
public class Contact {
    public String userId;
    public String username;
    public String phoneNumber;
    public String firstName;
    public String lastName;
}
