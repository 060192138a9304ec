/*
 * Holds one user's account, password, display name, icon, sex and a time string as public fields,
 * read and written through plain getters and setters, and offers two methods that parse the time
 * string into a Calendar.
 */
package com.lorverex.silence.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class User
{
    /**
     * Read and written by getUsername and setUsername.
     */
    public String name;
    public String account;
    public String password;
    public String sex;
    /**
     * The Calendar methods parse this with the pattern yyyy-MM-dd HH:mm.
     */
    public String timeString;
    public String icon;

    public User(){

    }
    /**
     * Parameters arrive in the order account, password, name, icon, sex, time, which is not the
     * order the fields are declared in.
     */
    public User(String account, String password, String name, String icon, String sex, String timeString)
    {
        this.account = account;
        this.password = password;
        this.name = name;
        this.sex = sex;
        this.timeString = timeString;
        this.icon = icon;
    }

    public void setUsername(String name)
    {
        this.name = name;
    }
    public void setIcon(String icon)
    {
        this.icon = icon;
    }
    public void setSex(String sex)
    {
        this.sex = sex;
    }
    public void setAccount(String account)
    {
        this.account = account;
    }
    public void setPassword(String password)
    {
        this.password = password;
    }
    public void setTimeString(String timeString)
    {
        this.timeString = timeString;
    }

    public String getUsername()
    {
        return name;
    }
    public String getIcon()
    {
        return icon;
    }
    public String getSex()
    {
        return sex;
    }
    public String getAccount()
    {
        return account;
    }
    public String getPassword()
    {
        return password;
    }
    public String getTimeString()
    {
        return timeString;
    }

    /**
     * Parses timeString in the device's default time zone and copies the instant into a fresh
     * Calendar; text that does not start with the pattern raises ParseException.
     */
    public Calendar stringToCalendar() throws ParseException
    {
        Calendar cdr = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = sdf.parse(timeString);
        cdr.setTime(date);
        return cdr;
    }
    /**
     * Has the same body as stringToCalendar, so both return the same instant.
     */
    public Calendar localToCalendar() throws ParseException
    {
        Calendar cdr = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = sdf.parse(timeString);
        cdr.setTime(date);
        return cdr;
    }
}
