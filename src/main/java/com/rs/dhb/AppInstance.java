package com.rs.dhb;

/**
 * Handle on the running manager app, held in MHomeActivity.instance and cleared when the home
 * screen is destroyed.
 */
public class AppInstance {
}
