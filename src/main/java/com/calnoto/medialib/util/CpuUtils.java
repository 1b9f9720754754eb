/*
 * Reads CPU facts for this device from Linux sysfs under /sys/devices/system/cpu: how many
 * per-core entries there are, and cpu0's maximum, minimum and current frequency. Every method is
 * static and stateless. When a read throws an I/O error, each method falls back to a default: 1
 * core, or 0 for a frequency.
 */
package com.calnoto.medialib.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import unnamed.CpuCoreFileFilter;

public class CpuUtils {
	
	/**
	 * Compiled once and shared; getCpuDirPattern hands out this instance so callers need not
	 * compile it again.
	 */
	private static final Pattern cpuDirPattern=Pattern.compile("cpu[0-9]");
	
	public static Pattern getCpuDirPattern(){
		return cpuDirPattern;
	}
	
	/**
	 * Counts the entries of the cpu directory that CpuCoreFileFilter accepts. If listing fails,
	 * listFiles returns null, and the exception from reading its length is caught, so the result
	 * stays at 1.
	 */
	public static final int getNumCores() {
		int cpu_cores = 1;
		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuCoreFileFilter());
			String cpu_count = "CPU Count: " + files.length;
			cpu_cores = files.length;
		} catch (Exception e) {
			// Print exception
			e.printStackTrace();
		}
		return cpu_cores;
	}
	
	/**
	 * Runs cat on cpu0's cpuinfo_max_freq and parses what it prints; sysfs gives the value in kHz,
	 * so 2.4 GHz reads as 2400000.
	 */
	public static final int getMaxCpuFreq() {   
        // Starting from "0" lets an empty or failed read parse as 0, and the leading digit leaves
        // a real value unchanged: "0" + "1800000\n" trims to "01800000", which parses as 1800000.
        String result = "0";   
        InputStream in = null;   
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(new String[] {
                    "/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"});
            Process process = processBuilder.start();   
            in = process.getInputStream();   
            byte[] re = new byte[24];   
            // Each pass appends the whole 24-byte buffer; the unused tail of a fresh buffer holds
            // NUL bytes, and trim() strips them from the end.
            while(in.read(re) != -1) {   
                result = result + new String(re);   
            }   
            in.close();   
            String message = "getMaxCpuFreq: " + result;
        } catch (IOException ex) {   
            ex.printStackTrace();   
            result = "0";   
        }   
        return Integer.parseInt(result.trim());   
    }

	/**
	 * Same process and parsing as getMaxCpuFreq, but for the lowest frequency cpu0 may run at.
	 */
	public static final int getMinCpuFreq() {
		String result = "0";
		InputStream in = null;
		try {
			ProcessBuilder processBuilder = new ProcessBuilder(new String[] {
					"/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" });
			Process process = processBuilder.start();
			in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
			String message = "getMinCpuFreq: " + result;
		} catch (IOException ex) {
			ex.printStackTrace();
			result = "0";
		}
		return Integer.parseInt(result.trim());
	}   
	
	/**
	 * Reads cpu0's current scaling frequency straight from the file rather than through a process;
	 * only the first line is used, and a missing file leaves the result at 0.
	 */
	public static final int getCurCpuFreq() {
		String result = "0";
		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			br = new BufferedReader(fr);
			String text = br.readLine();
			result = text.trim();
			String message = "getCurCpuFreq: " + result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Integer.parseInt(result.trim());   
	}
}
