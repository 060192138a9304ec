/*
 * Plain data holder for a command name, a phone number and a password, exposed through getters and
 * setters; the constructor stores its userId argument as the phone.
 */
package com.lorverex.silence.user.data.model;

public class LogMessage {

    private String cmd;
    private String phone;
    private String password;

    public LogMessage(String cmd, String userId,String pwd) {
        this.cmd = cmd;
        this.phone = userId;
        this.password = pwd;
    }

    public String getCmd(){
        return cmd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword(){
        return password;
    }

    public void setCmd(String cmd){
        this.cmd = cmd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String pwd){
        this.password = pwd;
    }

}
