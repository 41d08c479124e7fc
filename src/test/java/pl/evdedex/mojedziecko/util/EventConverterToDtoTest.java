/*
 * Plain JUnit test of EventConverterToDto. A user event, a vaccination and a purchase are built
 * with their fields set, converted, and each field is read back from the DTO. It needs no Android
 * runtime, so it has no Robolectric runner.
 */
package pl.evdedex.mojedziecko.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;

import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;

public class EventConverterToDtoTest {

    @Test
    public void copiesEveryFieldTheFormsAndDetailsRead() {
        // A fixed instant, so the dates compare exactly.
        Date when = new Date(1700000000000L);
        // Every string field gets a value that no other field has, so a field copied into the
        // wrong DTO property fails the comparison.
        UserEvent event = new UserEvent.Builder().categoryId(10).categoryName("Wizyta lekarska").notificationId(4)
                .name("Bilans").note("n").doctorName("dr A").specialization("pediatra").medicalInstitution("przychodnia")
                .address("ul. B").phone("123").quantity("1").quantityLeftBreast("60").quantityRightBreast("70")
                .duration("00:01:00").durationLeftBreast("00:00:40").durationRightBreast("00:00:20")
                .eventDate(when).insertDate(when).isChecked(true).isNumberOneChecked(true).isNumberTwoChecked(true).build();
        UserEventDto dto = EventConverterToDto.convertUserEventToDto(event);
        assertEquals(10, dto.getCategoryId());
        assertEquals(4, dto.getNotificationId());
        // The fourteen strings are joined with | into one expected line. A failure then shows
        // every field side by side, along with the position that differs.
        assertEquals("Wizyta lekarska|Bilans|n|dr A|pediatra|przychodnia|ul. B|123|1|60|70|00:01:00|00:00:40|00:00:20",
                String.join("|", dto.getCategoryName(), dto.getName(), dto.getNote(), dto.getDoctorName(), dto.getSpecialization(),
                        dto.getMedicalInstitution(), dto.getAddress(), dto.getPhone(), dto.getQuantity(), dto.getQuantityLeftBreast(),
                        dto.getQuantityRightBreast(), dto.getDuration(), dto.getDurationLeftBreast(), dto.getDurationRightBreast()));
        assertEquals(when, dto.getEventDate());
        assertEquals(when, dto.getInsertDate());
        assertTrue(dto.isChecked() && dto.isNumberOneChecked() && dto.isNumberTwoChecked());

        VaccinationDto vaccination = EventConverterToDto.convertVaccinationToDto(new Vaccination.Builder().id(7).name("Ospa")
                .month(3).isObligatory(true).isChecked(true).isHeader(false).groupId(2).build());
        // Id, name, month and group id are compared as one space-separated string.
        assertEquals("7 Ospa 3 2", vaccination.getId() + " " + vaccination.getName() + " " + vaccination.getMonth() + " " + vaccination.getGroupId());
        assertTrue(vaccination.isObligatory() && vaccination.isChecked());

        Purchase purchase = new Purchase.Builder().id(5).categoryId(11).categoryName("Zakupy").name("Pieluchy").isChecked(true).build();
        PurchaseDto purchaseDto = EventConverterToDto.convertPurchaseToDto(purchase);
        // For a purchase, only the id, the name and the checked flag are compared.
        assertEquals(5, purchaseDto.getId());
        assertEquals("Pieluchy", purchaseDto.getName());
        assertTrue(purchaseDto.isChecked());
    }
}
