/*
 * Starts the Spring Boot application, with auto-configuration and component scanning rooted at
 * package np.
 */
package np;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 */
@SpringBootApplication
public class NpApplication {
    public static void main(String[] args) {
        SpringApplication.run(NpApplication.class, args);
    }
}
