/*
 * Serializable holder for one sender id string, reachable both as a public field and through its
 * getter and setter.
 */
package com.dranolix.quickchat.Model;

import java.io.Serializable;

 public class ItemGetFcmData implements Serializable {

    public String str_SenderId;

     public String getStr_SenderId() {
         return str_SenderId;
     }

     public void setStr_SenderId(String str_SenderId) {
         this.str_SenderId = str_SenderId;
     }
 }
