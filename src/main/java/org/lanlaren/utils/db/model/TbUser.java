/*
 * JPA-annotated entity for table tb_user with a user id, name, password and mobile number, plus a
 * toString whose exact text the database tests compare against.
 */
package org.lanlaren.utils.db.model;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户表tb_user的实体
 */
@Table(name = "tb_user")
public class TbUser {

    @Id
    @Column(name = "user_id")
    private String userID;

    private String userName;

    private String password;

    /**
     * Being a Long wrapper, an unset number stays null rather than 0.
     */
    private Long mobileNumber;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        // ExecutorDBTest compares this exact text, for example mobileNumber=139 with no quotes, so
        // changing the format breaks that test.
        return "TbUser{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", mobileNumber=" + mobileNumber +
                '}';
    }
}
