/*
 * Thread that runs a single poll on the given PollingService, printing a line before and after.
 */
package com.dorrera.wxy.service;

class PollingThread extends Thread {
    final PollingService service;

    PollingThread(PollingService service) {
        this.service = service;
    }

    public void run() {
        System.out.println("Polling...");
        service.poll();
        System.out.println("New message!");
    }
}
